/*
 * Carries an export failure's numeric code alongside its message and cause, and ERROR_CODE_NAMES
 * maps known codes to their constant names for reporting.
 */
package unnamed;

// Media3 ExportException: a failed export with its error code (1xxx general, 2xxx IO,
// 3xxx decoding, 4xxx encoding, 5xxx video frames, 6xxx audio, 7xxx muxing).
public final class ExportException extends Exception {
    // Code -> name, as Media3's getErrorCodeName.
    public static final ErrorTable ERROR_CODE_NAMES = new ErrorTable()
            .put(1000, "ERROR_CODE_UNSPECIFIED")
            .put(1001, "ERROR_CODE_FAILED_RUNTIME_CHECK")
            .put(2000, "ERROR_CODE_IO_UNSPECIFIED")
            .put(2005, "ERROR_CODE_IO_FILE_NOT_FOUND")
            .put(2006, "ERROR_CODE_IO_NO_PERMISSION")
            .put(3001, "ERROR_CODE_DECODER_INIT_FAILED")
            .put(3002, "ERROR_CODE_DECODING_FAILED")
            .put(3003, "ERROR_CODE_DECODING_FORMAT_UNSUPPORTED")
            .put(4001, "ERROR_CODE_ENCODER_INIT_FAILED")
            .put(4002, "ERROR_CODE_ENCODING_FAILED")
            .put(4003, "ERROR_CODE_ENCODING_FORMAT_UNSUPPORTED")
            .put(5001, "ERROR_CODE_VIDEO_FRAME_PROCESSING_FAILED")
            .put(6001, "ERROR_CODE_AUDIO_PROCESSING_FAILED")
            .put(7001, "ERROR_CODE_MUXING_FAILED")
            .put(7002, "ERROR_CODE_MUXING_TIMEOUT");

    /**
     * Stored exactly as given, because the constructor does not check it against ERROR_CODE_NAMES,
     * so a code without a name is kept as well; for example, ExportSession passes 3001 when the
     * source has no video track, which the table names ERROR_CODE_DECODER_INIT_FAILED.
     */
    public final int errorCode;

    /**
     * The cause may be null, as it is for the no-video-track failure raised in ExportSession.
     */
    public ExportException(String message, Throwable cause, int errorCode) {
        super(message, cause);
        this.errorCode = errorCode;
    }
}
