/*
 * Holds thumbnail information for one photo folder: an id, a photo data path, folder name, photo
 * count and orientation. path is derived from data by prefixing a file scheme, and setData keeps
 * it in step.
 */
package kr.tj.tjsmartplay_B.data;

/**
 * 폴더별 썸네일 정보
 * 
 */
public class ThumbFolderData {
	/**인덱스*/
	private String id;
	/**사진*/
    private String data;
    /**디렉토리명*/
    private String foldername;
    private String path;
    /**사진갯수*/
    private int filecount;
    /**세로or가로*/
    private int orientation;
    
    public ThumbFolderData(String id, String data, String folder, int count, int orientation) {
        this.id = id;      
        this.data = data;
        this.foldername = folder;
        this.path = "file://" + data;
        this.filecount = count;
        this.orientation = orientation;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
    
    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
        // Recomputes path here so getPath does not return the previous file.
        this.path = "file://" + data;
    }

    public String getFolder() {
        return foldername;
    }
    
    public int getCount() {
        return filecount;
    }

    public String getPath() {
        return path;
    }

    public void setCount(int count) {
        this.filecount = count;
    }

    public int getOrientation() {
    	return orientation;
    }
    
    public void setOrientation(int ori) {
    	this.orientation = ori;
    }
}
