/*
 * Reads a level from a TMX file and turns its layers into text codes for the inherited level-data
 * logic. prepare must run first: it loads the map from the inherited filePath, takes the grid size
 * from the elements layer, and maps tile IDs to the type property of tiles in four tilesets. Each
 * layer or sequence read then translates placed tiles through that mapping and fails on any
 * unmapped ID.
 */
package cn.lorrolix.match3.core.utils;

import com.badlogic.gdx.maps.MapLayer;
import com.badlogic.gdx.maps.MapProperties;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TiledMapTile;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer.Cell;
import com.badlogic.gdx.maps.tiled.TiledMapTileSet;
import com.badlogic.gdx.maps.tiled.TiledMapTileSets;
import com.badlogic.gdx.maps.tiled.TmxMapLoader;
import com.badlogic.gdx.math.GridPoint2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class LevelDataReader extends level.data.LevelDataReader {

	public TiledMap map;
	public Map<Integer,String> mappingMap;
	
	
	/**
	 * Reads the named layer over the w by h grid and keys each placed cell by its position. Empty
	 * cells are left out, and a missing layer yields an empty map.
	 */
	@Override
	public Map<GridPoint2, String> loadLayerDatas(String layerName){
		Map<GridPoint2, String> datas = new HashMap<GridPoint2, String>();
		TiledMapTileLayer layer = (TiledMapTileLayer) map.getLayers().get(layerName);
		if(layer!=null){
			for(int y=0;y<h;y++){
				for(int x=0;x<w;x++){
					String element = getCellValue(layer,x, y, mappingMap);
					if(element!=null){
						datas.put(new GridPoint2(x,y), element);
					}
				}
			}
		}
		
		return datas;
	}
	
	private String getCellValue(TiledMapTileLayer layer, int x, int y, Map<Integer,String> mappingMap){
		if(layer==null){
			return null;
		}
		Cell cell = layer.getCell(x,y);
		if(cell!=null){
			TiledMapTile tile = cell.getTile();
			int id = tile.getId();
			String element = mappingMap.get(id);
			// A placed tile that has no type code stops loading here instead of returning a null
			// code.
			if(element==null){
				throw new IllegalStateException("id ="+id+" not defined!");
			}
			return element;
		}else{
			return null;
		}
		
	}
	
	@Override
	public Map<String,String> initPropertyMap() {
		Map<String,String> propertyMap = new HashMap<String,String>();
		MapProperties properties = map.getProperties();
		Iterator<String> iter = properties.getKeys();
		while(iter.hasNext()){
			String key = iter.next();
			propertyMap.put(key ,properties.get(key).toString());
		}
		
		return propertyMap;
	}
	
	/**
	 * Only the elements layer sets w and h, so every other layer is read within those bounds.
	 */
	public void initWH() {
		TiledMapTileLayer layer = (TiledMapTileLayer)map.getLayers().get("elements");
		w = layer.getWidth();
		h = layer.getHeight();
	}

	private Map<Integer, String> loadMappings(){
		TiledMapTileSets tileSets = map.getTileSets();
		Map<Integer, String> mappings = new HashMap<Integer, String>();
		TiledMapTileSet elements = tileSets.getTileSet("elements");
		TiledMapTileSet magics = tileSets.getTileSet("magics");
		TiledMapTileSet numbers = tileSets.getTileSet("numbers");
		TiledMapTileSet drops = tileSets.getTileSet("drops");
		
		loadMapping(elements, mappings);
		loadMapping(magics, mappings);
		loadMapping(numbers, mappings);
		loadMapping(drops, mappings);
		return mappings;
	}
	
	/**
	 * Tiles without a type property are skipped, and placing one later raises the not-defined
	 * error. All four tilesets share one map, so for a repeated ID the code from the tileset
	 * loaded last wins.
	 */
	private void loadMapping(TiledMapTileSet tileSet,Map<Integer, String> mappings){
		if(tileSet!=null){
			for(TiledMapTile tile : tileSet) {
				Object code = tile.getProperties().get("type");
				if(code!=null){
					mappings.put(tile.getId(), code.toString());
				}
			}
		}
	}
	//读取seqs图层,从最上一行开始
	@Override
	public List<Map<String, String>> loadSeqsList(){
		TiledMapTileLayer layer = (TiledMapTileLayer)map.getLayers().get("seqs");
		List<Map<String, String>> list = new ArrayList<Map<String, String>>();
		if(layer==null){
			return list;
		}
		// With h = 3, row 2 is read first, then rows 1 and 0, each from left to right.
		for(int y=h-1;y>=0;y--){
			for(int x=0;x<w;x++){
				Cell cell = layer.getCell(x,y);
				if(cell!=null){
					TiledMapTile tile = cell.getTile();
					int id = tile.getId();
					String element = mappingMap.get(id);
					if(element == null){
						throw new RuntimeException("id = "+id+" not define.");
					}
					Map<String, String> map = new HashMap<String, String>();
					map.put("elements", element);
					list.add(map);
				}
			}
		}
		return list;
	}
	
	@Override
	public List<String> loadLayerName(){
		List<String> layerNameList = new ArrayList<String>();
		Iterable<MapLayer> iterable = map.getLayers();
		for (MapLayer mapLayer : iterable) {
			layerNameList.add(mapLayer.getName());
		}
		return layerNameList;
	}
	
	/**
	 * The map must be loaded before initWH and loadMappings read its layers and tilesets.
	 */
	@Override
	public void prepare(){
		map = getTiledMap();
		initWH();
		
		mappingMap = loadMappings();
	}
	
	public TiledMap getTiledMap(){
		TmxMapLoader.Parameters parameter=new TmxMapLoader.Parameters();
		TmxMapLoader loader=new TmxMapLoader();
		return loader.load(filePath,parameter);
	}

	@Override
	public String getLevelFilePath() {
		return "map/level_"+num2Str(level)+".tmx";
	}
}
