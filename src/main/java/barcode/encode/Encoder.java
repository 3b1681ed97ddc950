package barcode.encode;

import com.google.zxing.common.BitMatrix;

import java.util.EnumMap;

/**
 * Implementations render contents as a {@link BitMatrix}.
 */
public interface Encoder
{
	/**
	 * Because hints is an EnumMap, all of its keys come from a single enum type.
	 */
	BitMatrix encode(String contents, int size, EnumMap hints) throws WriterException;
}
