/*
 * Holds one reference row for tooth eruption: number, name, id, highlight text, a date string and
 * the start and end months of the expected range. Every field is a String, including the months,
 * so callers must parse them before any numeric comparison. It is a plain mutable bean with no
 * validation, and unset fields are null.
 */
package eltalia.parenting.network.model.baby_tooth;

public class ModelBabyTeethReferenceEruption {
	
	private String toothErruptionDate;
	private String toothNumber;
	private String highlightedTeeth;
	/**
	 * Kept as text, unlike the int months in ModelBabyTeethEruption; a value such as "6" needs
	 * Integer.parseInt before any arithmetic or range check.
	 */
	private String startMonthEruption;
	private String endMonthEruption;
	private String toothName;
	private String toothId;


	public String getEndMonthEruption() {
		return endMonthEruption;
	}

	public String getHighlightedTeeth() {
		return highlightedTeeth;
	}

	public String getStartMonthEruption() {
		return startMonthEruption;
	}

	public String getToothErruptionDate() {
		return toothErruptionDate;
	}

	public String getToothId() {
		return toothId;
	}

	public String getToothName() {
		return toothName;
	}

	public String getToothNumber() {
		return toothNumber;
	}

	public void setEndMonthEruption(String endMonthEruption) {
		this.endMonthEruption = endMonthEruption;
	}


	public void setHighlightedTeeth(String highlightedTeeth) {
		this.highlightedTeeth = highlightedTeeth;
	}

	public void setStartMonthEruption(String startMonthEruption) {
		this.startMonthEruption = startMonthEruption;
	}

	public void setToothErruptionDate(String toothErruptionDate) {
		this.toothErruptionDate = toothErruptionDate;
	}

	public void setToothId(String toothId) {
		this.toothId = toothId;
	}

	public void setToothName(String toothName) {
		this.toothName = toothName;
	}

	public void setToothNumber(String toothNumber) {
		this.toothNumber = toothNumber;
	}


	/**
	 * Lists all seven fields, so unset ones appear as null, for example toothName = null.
	 */
	@Override
	public String toString() {
		return "ClassPojo [toothErruptionDate = " + toothErruptionDate + ", toothNumber = " + toothNumber + ", highlightedTeeth = " + highlightedTeeth + ", startMonthEruption = " + startMonthEruption + ", toothName = " + toothName + ", toothId = " + toothId + ", endMonthEruption = " + endMonthEruption + "]";
	}
}
