/*
 * Holds eruption detail for a tooth: a description, a date string and a start and end month held
 * as ints that default to 0.
 */
package eltalia.parenting.network.model.baby_tooth;

/**
 * There is no toString override, so printing an instance, as ModelBabyTeethEruption.toString does,
 * yields Object's default class-name and hash text.
 */
public class ModelChildTeethEruptionDetail {
    private String discription;
    private int endMonth;
    private int startMonth;
    private String toothErruptionDate;

    public String getDiscription ()
    {
        return discription;
    }

    public int getEndMonth ()
    {
        return endMonth;
    }

    public int getStartMonth ()
    {
        return startMonth;
    }

    public String getToothErruptionDate ()
    {
        return toothErruptionDate;
    }

    public void setDiscription (String discription)
    {
        this.discription = discription;
    }

    public void setEndMonth (int endMonth)
    {
        this.endMonth = endMonth;
    }

    public void setStartMonth (int startMonth)
    {
        this.startMonth = startMonth;
    }

    public void setToothErruptionDate (String toothErruptionDate)
    {
        this.toothErruptionDate = toothErruptionDate;
    }

}
