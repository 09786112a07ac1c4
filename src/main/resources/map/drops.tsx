<?xml version="1.0" encoding="UTF-8"?>
<tileset name="drops" tilewidth="16" tileheight="16" tilecount="6" columns="6">
 <image source="drops.png" width="96" height="16"/>
 <tile id="0"><properties><property name="type" value="DOWN"/></properties></tile>
 <tile id="1"><properties><property name="type" value="UP"/></properties></tile>
 <tile id="2"><properties><property name="type" value="LEFT"/></properties></tile>
 <tile id="3"><properties><property name="type" value="RIGHT"/></properties></tile>
 <tile id="4"><properties><property name="type" value="START"/></properties></tile>
 <tile id="5"><properties><property name="type" value="END"/></properties></tile>
</tileset>
