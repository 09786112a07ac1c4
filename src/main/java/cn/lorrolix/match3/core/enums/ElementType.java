/*
 * Enumerates element kinds, pairing each with a text code and an image path, and resolves a code
 * back to its constant. Lookup compares whole codes exactly and case-sensitively, so the lowercase
 * z codes and the uppercase Z codes never collide.
 */
package cn.lorrolix.match3.core.enums;

public enum ElementType {

	/**
	 * The single-letter codes A to F; several families below add a suffix to these letters (A
	 * gives Ap, Ah, A2, A4, A5, A6), so lookup must match whole strings, not prefixes.
	 */
	eleA("A", "element/eleA"),
	eleB("B", "element/eleB"),
	eleC("C", "element/eleC"),
	eleD("D", "element/eleD"), 
	eleE("E", "element/eleE"), 
	eleF("F", "element/eleF"), 
	
    barrierProducerA("Ap","element/eleBarrierProducerA"),
    barrierProducerB("Bp","element/eleBarrierProducerB"),
    barrierProducerC("Cp","element/eleBarrierProducerC"),
    barrierProducerD("Dp","element/eleBarrierProducerD"),
    barrierProducerE("Ep","element/eleBarrierProducerE"),
    /**
     * From here on many constants share element/eleBlank, so imageName cannot tell them apart;
     * code is the only field that differs for every constant.
     */
    hardLockProducerA("Ah", "element/eleBlank"),
    hardLockProducerB("Bh", "element/eleBlank"),
    hardLockProducerC("Ch", "element/eleBlank"),
    hardLockProducerD("Dh", "element/eleBlank"),
    hardLockProducerE("Eh", "element/eleBlank"),
    /**
     * Pairs list their two letters from A to E in alphabetical order, so a reversed pair such as
     * BA matches no constant and lookup returns null.
     */
    doubleAB("AB","element/eleBlank"),
    doubleAC("AC","element/eleBlank"),
    doubleAD("AD","element/eleBlank"),
    doubleAE("AE","element/eleBlank"),
    doubleBC("BC","element/eleBlank"),
    doubleBD("BD","element/eleBlank"),
    doubleBE("BE","element/eleBlank"),
    doubleCD("CD","element/eleBlank"),
    doubleCE("CE","element/eleBlank"),
    doubleDE("DE","element/eleBlank"),
    mushroomA("A2",  "element/eleBarrierA"),
    mushroomB("B2", "element/eleBarrierB"),
    mushroomC("C2", "element/eleBarrierC"),
    mushroomD("D2", "element/eleBarrierD"),
    mushroomE("E2", "element/eleBarrierE"),
    helperA("A4", "element/eleBlank"),
    helperB("B4", "element/eleBlank"),
    helperC("C4", "element/eleBlank"),
    helperD("D4",  "element/eleBlank"),
    helperE("E4", "element/eleBlank"),
    tintA("A5", "element/eleBlank"),
    tintB("B5", "element/eleBlank"),
    tintC("C5", "element/eleBlank"),
    tintD("D5", "element/eleBlank"),
    tintE("E5", "element/eleBlank"),
    tintF("F5", "element/eleBlank"),
	gridA("A6", "element/eleBlank"),
	gridB("B6", "element/eleBlank"),
	gridC("C6", "element/eleBlank"),
	gridD("D6", "element/eleBlank"),
	gridE("E6", "element/eleBlank"),
	gridF("F6", "element/eleBlank"),
	
	/**
	 * Some Z numbers have no constant (Z21, Z22, Z24, Z30, Z35, Z36, Z39, Z40 and Z43 to Z50), so
	 * those codes resolve to null.
	 */
	devourer("Z1", "element/eleBlank"),
	devourer2("Z2", "element/eleBlank"), 
	devourer3("Z3", "element/eleBlank"),
	
	goal("Z4", "element/eleGoal"),
    dropableBarrier("Z5", "element/eleDropableBarrier"),
	dropableBarrier2("Z6", "element/eleDropableBarrier2"),
	dropableBarrier3("Z7", "element/eleDropableBarrier3"),
    rabbit("Z8","element/eleBlank"),
    seed("Z9","element/eleBlank"),
    unionBarrierClosed("Z10","element/eleUnionBarrierOff"),
    unionBarrierSleeping("Z11","element/eleUnionBarrierWillOn"),
    unionBarrierActivated("Z12","element/eleUnionBarrierOn"),
    barrier("Z13","element/eleBarrier"),
    barrier2("Z14","element/eleBarrier2"),
    barrier3("Z15","element/eleBarrier3"),
    barrier4("Z16","element/eleBarrier4"),
	magicCollecter0("Z17", "element/eleBlank"),
	magicCollecter1("Z18", "element/eleBlank"),
	magicCollecter2("Z19", "element/eleBlank"),
	magicCollecter3("Z20", "element/eleBlank"),
	secretBox("Z23", "element/eleSecretBox"),
	hardDropableBarrier("Z25", "element/eleHardDropableBarrier"),
	stone("Z26", "element/eleStone"),
    tileGenerator("Z27","element/eleTileGenerator"),
    food("Z28", "element/eleFood"),
    generator("Z29","element/eleBlank"),
    jumpXCross("Z31","element/eleJumpTiltedCross"),
    jumpXCrossPos("Z32","element/eleJumpTiltedCrossPos"),
    
    colorfulBottle("Z33", "element/eleBlank"),
    fruitTray("Z34", "element/eleBlank"),
    kite("Z37", "element/eleBlank"),
    kiteHome("Z38", "element/eleBlank"),
    littleBoss("Z41","element/eleBlank"),//小boss
    boss("Z42","element/eleBlank"),//大boss
    blank("#","element/eleBlank"),
    dropableBlank("^","element/eleBlank"),
    nullHolder("*","element/eleBlank"),
    space("-","element/eleBlank"),
    randomAll("@","element/eleBlank"),
    randomMushroom("@2","element/eleBlank"),
    randomBarrierProducer("@p","element/eleBlank"),
    
    randomDynamicElements("@d","element/eleBlank"),
    randomHelper("@4","element/eleBlank"),
    randomDoubleColor("@D","element/eleBlank"),
    randomHardLockProducer("@h","element/eleBlank"),
    randomTintElement("@5", "element/eleBlank"),
    randomGridElement("@6", "element/eleBlank"),
    /**
     * getElementType("z1") returns directLT, while getElementType("Z1") returns devourer.
     */
    directLT("z1", "element/eleBlank"),
    directRT("z2", "element/eleBlank"),
    directLB("z3", "element/eleBlank"),
    directRB("z4", "element/eleBlank"),
    
    hayStack("Z51", "element/eleBlank"),//稻草堆
    hayStack2("Z52", "element/eleBlank"),
    hayStack3("Z53", "element/eleBlank"),
    rabbitHayStack("Z54", "element/eleBlank"),//有兔子的稻草堆
    rabbitHayStack2("Z55", "element/eleBlank"),
    rabbitHayStack3("Z56", "element/eleBlank"),
    
    ;

    public String code;
	public String imageName;


	ElementType(String code, String imageName){
         this.code = code;
         this.imageName = imageName;
     }

    /**
     * Linear search over values(), which returns a fresh array on each call. A null code compares
     * unequal to every code and ends at null, so callers must check the result.
     */
    public static ElementType getElementType(String code){
        for(ElementType type : values()){
            if(type.code.equals(code))
                return type;
        }
        return null;
    }
}
