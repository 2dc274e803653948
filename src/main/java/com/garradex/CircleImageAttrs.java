package com.garradex;

public final class CircleImageAttrs {

	/**
	 * Index constants below point into this array: border_width 0, border_color 1, border_overlay
	 * 2, so declaration order differs from index order.
	 */
	public static final int[]	CircleImageView						= {
			0x7f010000, 0x7f010001, 0x7f010002
											};

	/**
	 * <p>
	 * This symbol is the offset where the {@code border_color}
	 * attribute's value can be found in the {@link #CircleImageView} array.
	 */
	public static final int			CircleImageView_border_color				= 1;

	/**
	 * <p>
	 * This symbol is the offset where the {@code border_overlay}
	 * attribute's value can be found in the {@link #CircleImageView} array.
	 */
	public static final int			CircleImageView_border_overlay				= 2;

	/**
	 * <p>
	 * This symbol is the offset where the {@code border_width}
	 * attribute's value can be found in the {@link #CircleImageView} array.
	 */
	public static final int			CircleImageView_border_width				= 0;
}
