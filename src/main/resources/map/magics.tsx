<?xml version="1.0" encoding="UTF-8"?>
<tileset name="magics" tilewidth="16" tileheight="16" tilecount="5" columns="5">
 <image source="magics.png" width="80" height="16"/>
 <tile id="0"><properties><property name="type" value="a"/></properties></tile>
 <tile id="1"><properties><property name="type" value="b"/></properties></tile>
 <tile id="2"><properties><property name="type" value="c"/></properties></tile>
 <tile id="3"><properties><property name="type" value="d"/></properties></tile>
 <tile id="4"><properties><property name="type" value="e"/></properties></tile>
</tileset>
