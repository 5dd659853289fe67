/*
 * Holds one board entry: an id, two lines of display text, and three one-byte codes. The
 * no-argument constructor leaves the texts and id null and all three codes at 0x00.
 */
package kr.tj.tjsmartplay_B.data;

public class BoardData {
    private String  _idx;
    private String  _disp_cont1;
    private String  _disp_cont2;
    /**
     * The three codes default to 0x00 when the no-argument constructor is used.
     */
    private byte     _color_code  = 0x00;
    private byte     _effect_code = 0x00;
    private byte     _border_code = 0x00;

    public BoardData(){
    }
    /**
     * The full constructor is the only way to set the id, since there is no setter for it.
     */
    public BoardData(String idx, String disp_cont1, String disp_cont2, byte color_code, byte effect_code, byte border_code){
        this._idx = idx;
        this._disp_cont1 = disp_cont1;
        this._disp_cont2 = disp_cont2;
        this._color_code = color_code;
        this._effect_code = effect_code;
        this._border_code = border_code;
    }

    public String get_disp_cont1() {
        return _disp_cont1;
    }

    public void set_disp_cont1(String _disp_cont1) {
        this._disp_cont1 = _disp_cont1;
    }

    public String get_disp_cont2() {
        return _disp_cont2;
    }

    public void set_disp_cont2(String _disp_cont2) {
        this._disp_cont2 = _disp_cont2;
    }


    public byte get_color_code() {
        return _color_code;
    }

    public void set_color_code(byte _color_code) {
        this._color_code = _color_code;
    }

    public byte get_effect_code() {
        return _effect_code;
    }

    public void set_effect_code(byte _effect_code) {
        this._effect_code = _effect_code;
    }

    public byte get_border_code() {
        return _border_code;
    }

    public void set_border_code(byte _border_code) {
        this._border_code = _border_code;
    }

    /**
     * Returns null for an object built with the no-argument constructor.
     */
    public String get_idx() {
        return _idx;
    }
}
