<?xml version="1.0" encoding="UTF-8"?>
<tileset name="numbers" tilewidth="16" tileheight="16" tilecount="3" columns="3">
 <image source="numbers.png" width="48" height="16"/>
 <tile id="0"><properties><property name="type" value="1"/></properties></tile>
 <tile id="1"><properties><property name="type" value="2"/></properties></tile>
 <tile id="2"><properties><property name="type" value="3"/></properties></tile>
</tileset>
