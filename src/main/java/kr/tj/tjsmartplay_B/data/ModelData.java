/*
 * An immutable record of a device model's serial number, model name and folder name. The
 * no-argument form gives empty strings rather than nulls.
 */
package kr.tj.tjsmartplay_B.data;

public class ModelData {

    private String _modelserial = "";
    private String _modelname = "";
    private String _volfolder = "";

    public ModelData()
    {
        _modelserial = "";
        _modelname = "";
        _volfolder = "";
    }

    /**
     * Stores the values as given, so null arguments stay null.
     */
    public ModelData(String serialNo, String modelName, String volFolder)
    {
        this._modelserial = serialNo;
        this._modelname   = modelName;
        this._volfolder   = volFolder;
    }

    public String getSerialNo()
    {
        return this._modelserial;
    }
    public String getModelName()
    {
        return this._modelname;
    }
    public String getVolFolder()
    {
        return this._volfolder;
    }
}
