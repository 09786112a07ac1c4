/*
 * Tracks progress toward a count of one typed target: addProgress adds to currCount, and
 * isComplete reports whether it has reached targetCount.
 */
package pk.elvivik;

import java.util.List;

/**
 * 目标对<br>
 * 用于表示一个目标的信息，包括目标ID、类型和数量，以及当前已完成的数量
 *
 */
public class TargetPair {
    //目标ID
    public int targetId;

    //目标类型
    public String type;

    //目标数量
    public int targetCount;

    //当前数量
    public int currCount;

    //关联的目标序列
    public List<TargetPair> sequenceList;

    public TargetPair() {
    }

    public TargetPair(int targetId, String type, int targetCount) {
        this.targetId = targetId;
        this.type = type;
        this.targetCount = targetCount;
        // Both constructors leave sequenceList null, and toString prints it as null.
        this.currCount = 0;
    }

    /**
     * 添加进度
     */
    public void addProgress(int amount) {
        // There is no cap or sign check, so progress can exceed the target or go down.
        currCount += amount;
    }

    /**
     * 检查目标是否完成
     */
    public boolean isComplete() {
        // A target of 0 is complete at once, and overshoot still counts as complete.
        return currCount >= targetCount;
    }

    @Override
    public String toString() {
        return "TargetPair{" +
                "id=" + targetId +
                ", type='" + type + '\'' +
                ", targetCount=" + targetCount +
                ", currCount=" + currCount +
                ", seqList=" + sequenceList +
                '}';
    }
}
