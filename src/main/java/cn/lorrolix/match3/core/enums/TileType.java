/*
 * Lists tile kinds with a code, an image path and needExplodeTimes: 1 for tile1 and tileGen, 2 for
 * tile2, 3 for tile3.
 */
package cn.lorrolix.match3.core.enums;

public enum TileType {
	
	
	tile1("tile1" , "element/tileIce1" , 1),
	tile2("tile2" , "element/tileIce2" , 2),
	tile3("tile3" , "element/tileIce3" , 3),
	tileGen("tileGen" , "element/genTile" , 1),

	;

	public String code;

	public String imageName;

	public int needExplodeTimes;

	private TileType(String code,String imageName, int needExplodeTimes){
		  this.code = code;
		  this.imageName = imageName;
		  this.needExplodeTimes = needExplodeTimes;
	  }

}
