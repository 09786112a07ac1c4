<?xml version="1.0" encoding="UTF-8"?>
<tileset name="elements" tilewidth="16" tileheight="16" tilecount="22" columns="22">
 <image source="elements.png" width="352" height="16"/>
 <tile id="0"><properties><property name="type" value="A"/></properties></tile>
 <tile id="1"><properties><property name="type" value="B"/></properties></tile>
 <tile id="2"><properties><property name="type" value="C"/></properties></tile>
 <tile id="3"><properties><property name="type" value="D"/></properties></tile>
 <tile id="4"><properties><property name="type" value="E"/></properties></tile>
 <tile id="5"><properties><property name="type" value="F"/></properties></tile>
 <tile id="6"><properties><property name="type" value="#"/></properties></tile>
 <tile id="7"><properties><property name="type" value="Z13"/></properties></tile>
 <tile id="8"><properties><property name="type" value="AB"/></properties></tile>
 <tile id="9"><properties><property name="type" value="Z1"/></properties></tile>
 <tile id="10"><properties><property name="type" value="Z4"/></properties></tile>
 <tile id="11"><properties><property name="type" value="Z37"/></properties></tile>
 <tile id="12"><properties><property name="type" value="Z38"/></properties></tile>
 <tile id="13"><properties><property name="type" value="Z54"/></properties></tile>
 <tile id="14"><properties><property name="type" value="Z42"/></properties></tile>
 <tile id="15"><properties><property name="type" value="j"/></properties></tile>
 <tile id="16"><properties><property name="type" value="f"/></properties></tile>
 <tile id="17"><properties><property name="type" value="tile1"/></properties></tile>
 <tile id="18"><properties><property name="type" value="tile2"/></properties></tile>
 <tile id="19"><properties><property name="type" value="t"/></properties></tile>
 <tile id="20"><properties><property name="type" value="s"/></properties></tile>
 <tile id="21"><properties><property name="type" value="map1"/></properties></tile>
</tileset>
