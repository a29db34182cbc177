/*
 * Describes one tooth for an eruption and shedding display: identifiers, name, text descriptions,
 * string dates, a highlight flag, tips and a month/year range held as ints. It is a plain mutable
 * bean, and each getter returns exactly what its setter stored. The nested
 * ModelChildTeethEruptionDetail field has no accessor here and is read only by toString.
 */
package eltalia.parenting.network.model.baby_tooth;

public class ModelBabyTeethEruption {
	private String toothErruptionDate;
	private String toothNumber;
	private String highlightedTeeth;
	private String toothName;
	private String toothId;
	/**
	 * No getter or setter in this class touches this field, so only toString reads it.
	 * ModelChildTeethEruptionDetail defines no toString, so a non-null value prints in Object's
	 * class-name@hash form.
	 */
	private ModelChildTeethEruptionDetail toothErruptionDetails;
	/**
	 * Accessed as isHighLited() and setHighLited(). It is separate from the highlightedTeeth
	 * string, and nothing here keeps the two in step.
	 */
	private boolean isHighLited;
	private String eruptionDiscription;
	private String sheddingDiscription;
	private String toothShaddingDate;
	/**
	 * Range bounds are ints that default to 0. Nothing checks that start comes before end or that
	 * month values fall within a calendar range.
	 */
	private int endMonth;
	private int startMonth;
	private int startYear;
	private int endYear;
	private String toothTips;

	public int getEndMonth ()
	{
		return endMonth;
	}

	public int getEndYear ()
	{
		return endYear;
	}

	public String getEruptionDiscription ()
	{
		return eruptionDiscription;
	}

	public String getHighlightedTeeth ()
	{
		return highlightedTeeth;
	}

	public String getSheddingDiscription ()
	{
		return sheddingDiscription;
	}

	public int getStartMonth ()
	{
		return startMonth;
	}

	public int getStartYear ()
	{
		return startYear;
	}

	public String getToothErruptionDate ()
	{
		return toothErruptionDate;
	}

	public String getToothId ()
	{
		return toothId;
	}

	public String getToothName ()
	{
		return toothName;
	}

	public String getToothNumber ()
	{
		return toothNumber;
	}

	public String getToothShaddingDate ()
	{
		return toothShaddingDate;
	}

	public String getToothTips() {
		return toothTips;
	}

	public boolean isHighLited ()
	{
		return isHighLited;
	}

	public void setEndMonth (int endMonth)
	{
		this.endMonth = endMonth;
	}

	public void setEndYear (int endYear)
	{
		this.endYear = endYear;
	}

	public void setEruptionDiscription (String eruptionDiscription)
	{
		this.eruptionDiscription = eruptionDiscription;
	}

	public void setHighLited (boolean isHighLited)
	{
		this.isHighLited = isHighLited;
	}

	public void setHighlightedTeeth (String highlightedTeeth)
	{
		this.highlightedTeeth = highlightedTeeth;
	}

	public void setSheddingDiscription (String sheddingDiscription)
	{
		this.sheddingDiscription = sheddingDiscription;
	}

	public void setStartMonth (int startMonth)
	{
		this.startMonth = startMonth;
	}

	public void setStartYear (int startYear)
	{
		this.startYear = startYear;
	}

	public void setToothErruptionDate (String toothErruptionDate)
	{
		this.toothErruptionDate = toothErruptionDate;
	}

	public void setToothId (String toothId)
	{
		this.toothId = toothId;
	}

	public void setToothName (String toothName)
	{
		this.toothName = toothName;
	}

	public void setToothNumber (String toothNumber)
	{
		this.toothNumber = toothNumber;
	}

	public void setToothShaddingDate (String toothShaddingDate)
	{
		this.toothShaddingDate = toothShaddingDate;
	}

	public void setToothTips(String toothTips) {
		this.toothTips = toothTips;
	}

	/**
	 * Prints only the tooth number, name, id and nested detail; dates, ranges, descriptions, tips
	 * and the highlight state are omitted from the output.
	 */
	@Override
	public String toString() {
		return "ClassPojo [toothNumber = " + toothNumber + ", toothName = " + toothName + ", toothId = " + toothId + ", toothErruptionDetails = " + toothErruptionDetails + "]";
	}

}
