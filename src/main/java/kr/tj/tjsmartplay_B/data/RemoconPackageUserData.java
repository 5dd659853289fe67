package kr.tj.tjsmartplay_B.data;

/**
 * 리모컨 PACKAGE_USER 용 데이터
 * 
 *
 */
public class RemoconPackageUserData {
    private int _keyType;
    private int _value;
    
    /**
     * PACKAGE_USER 용 데이터
     * @param keyType 키 종류
     * @param value 값
     */
    public RemoconPackageUserData(int keyType, int value) {
        // There are no setters, so the key type and value are fixed after construction.
        _keyType = keyType;
        _value = value;
    }

    public int get_keyType() {
        return _keyType;
    }

    public int get_value() {
        return _value;
    }

}
