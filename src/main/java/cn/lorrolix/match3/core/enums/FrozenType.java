/*
 * Maps the single-letter codes f to i to constants with image paths. getFrozenType calls
 * code.equals, so a null code throws NullPointerException and an unknown code returns null.
 */
package cn.lorrolix.match3.core.enums;

public enum FrozenType {

    frozen("f" , "element/frozen"),
    frozen2("g" ,"element/frozen2"),
    frozen3("h" ,"element/frozen3"),
    frozen4("i" ,"element/frozen4"),
    ;

	public String code;
	public String imageName;


    FrozenType(String code, String imageName){
        this.code = code;
        this.imageName = imageName;
    }

    public static FrozenType getFrozenType(String code){
        for(FrozenType type : values()){
            if(code.equals(type.code)){
                return type;
            }
        }
        return null;
    }
}
