/*
 * An immutable holder of a card id and three image ids: one for a vertical image and two for
 * horizontal images. equals is inherited from Object, so two instances with the same ids are not
 * equal.
 */
package app.ui.model;

public final class CardWidget {

	private final int cardId;

	private final int horizontalCenterCropImageId;

	private final int horizontalFitCenterImageId;

	private final int verticalImageId;

	/**
	 * The parameter order is cardId, vertical, center-crop, fit-center, which differs from the
	 * order the fields are declared in.
	 */
	public CardWidget
	(
		final int cardId, final int verticalImageId, final int horizontalCenterCropImageId,
		final int horizontalFitCenterImageId
	) {
		super();
		this.cardId = cardId;
		this.verticalImageId = verticalImageId;
		this.horizontalCenterCropImageId = horizontalCenterCropImageId;
		this.horizontalFitCenterImageId = horizontalFitCenterImageId;
	}

	public final int getCardId() {
		return cardId;
	}

	public final int getHorizontalCenterCropImageId() {
		return horizontalCenterCropImageId;
	}

	public final int getHorizontalFitCenterImageId() {
		return horizontalFitCenterImageId;
	}

	public final int getVerticalImageId() {
		return verticalImageId;
	}

	@Override
	public String toString() {
		return
		(
			"CardWidget"
			+
			"("
			+
			"cardId=" + cardId + ", verticalImageId=" + verticalImageId +
			", horizontalCenterCropImageId=" + horizontalCenterCropImageId + ", horizontalFitCenterImageId=" +
			horizontalFitCenterImageId
			+
			")"
		);
	}
}
