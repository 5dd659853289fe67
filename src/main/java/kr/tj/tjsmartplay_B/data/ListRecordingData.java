/*
 * A simple mutable holder for a recording entry: a song number, a song title and a file name. Both
 * constructors set the fields through the setters.
 */
package kr.tj.tjsmartplay_B.data;

public class ListRecordingData {
    private String _songno;
    private String _songtitle;
    private String _filename;

    /**
     * The two-argument form leaves the title null.
     */
    public ListRecordingData(String songno, String filename){
        this.setSongno(songno);
        this.setFileName(filename);
    }

    /**
     * Sets the title as well, so getSongtitle returns it instead of null.
     */
    public ListRecordingData(String songno, String songtitle, String filename){
        this.setSongno(songno);
        this.setSongtitle(songtitle);
        this.setFileName(filename);
    }


    public String getSongno(){
        return _songno;
    }
    public void   setSongno(String songno){
        this._songno = songno;
    }

    public String getSongtitle(){
        return _songtitle;
    }
    public void   setSongtitle(String songtitle){
        this._songtitle = songtitle;
    }

    /**
     * Returns the value set by setFileName or by either constructor.
     */
    public String getFileName(){
        return this._filename;
    }
    public void   setFileName(String filename){
        this._filename = filename;
    }
}
