package barcode.encode;

/**
 * Keys of the hints map passed to an {@link Encoder}.
 */
public enum EncodeHintType {

	/**
	 * As EnumMap keys, these constants are iterated in declaration order.
	 */
	ERROR_CORRECTION,

	CHARACTER_SET,

	DATA_MATRIX_SHAPE,

	MIN_SIZE,

	MAX_SIZE,

	MARGIN,

	PDF417_COMPACT,

	PDF417_COMPACTION,

	PDF417_DIMENSIONS,

	AZTEC_LAYERS,

	QR_VERSION,

	GS1_FORMAT
}
