/*
 * Maps the codes j and k to constants with image paths. getLockType returns null for an unknown
 * code and throws NullPointerException for a null one.
 */
package cn.lorrolix.match3.core.enums;

public enum LockType {

	lock("j" , "element/lock"),
	lock2("k" , "element/lock2"),
    ;

    public String code;
    public String imageName;
    
    private LockType(String code,String imageName){
        this.code = code;
        this.imageName = imageName;
    }

    public static LockType getLockType(String code){
        for(LockType type : values()){
            if(code.equals(type.code)){
                return type;
            }
        }
        return null;
    }
}
