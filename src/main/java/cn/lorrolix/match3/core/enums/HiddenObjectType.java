/*
 * Maps the codes map1 to map3 to constants with image paths. getUnderObjectType calls equals on
 * each constant's code, so both a null code and an unknown code return null.
 */
package cn.lorrolix.match3.core.enums;

public enum HiddenObjectType {
    map1("map1" ,"element/map1"),
    map2("map2" ,"element/map2"),
    map3("map3" ,"element/map3")
    ;

    //唯一编号
	public String code;
    //图片路径
	public String imageName;

    HiddenObjectType(String code, String imageName){
        this.code = code;
        this.imageName = imageName;
    }

    public static HiddenObjectType getUnderObjectType(String code){
        for(HiddenObjectType type : values()){
            if(type.code.equals(code)){
                return type;
            }
        }
        return null;
    }
}
