/*
 * Maps codes to constants, each with a name string. getMaigcType returns null for an unknown code
 * and throws NullPointerException for null.
 */
package cn.lorrolix.match3.core.enums;

public enum MagicType {

	horizontal("a" , "horizontal"),
	vertical("b" , "vertical"),
	cross("c" , "cross"),
	grid("d" , "grid"),
	help("e" , "help"),

    bigCross("bigCross" ,"bigCross"),
    clear("clear" , "clear"),
    xCross("xCross" ,"xCross"),
    smallCross("smallCross" ,"smallCross"),
    /**
     * The codes z1 to z4 also belong to ElementType's direct constants, so the same string
     * resolves in both enums.
     */
    directLT("z1", "directLT"),
    directRT("z2", "directRT"),
    directLB("z3", "directLB"),
    directRB("z4", "directRB"),
    ;

    public String code;
    public String name;

  private MagicType(String code, String name){
      this.code = code;
      this.name = name;
  }

  public static MagicType getMaigcType(String code){
      for(MagicType type : values()){
          if(code.equals(type.code)){
              return type;
          }
      }
      return null;
  }
}
