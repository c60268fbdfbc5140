/*
 * Builds and runs a single video export through a static Player kept in transformerInstance, and
 * cancels it through the same slot. start turns a VideoExportRequest into a clipped MediaItem with
 * resize, export and clipping effects and wraps it in a one-sequence Composition. It then fixes
 * the video and audio MIME types, builds the Player and, only on that player's playback looper,
 * rewrites the composition and exports it to the request's output file. cancel closes any session,
 * reports progress, cleans up and replies "cancelled". The other helpers validate header names and
 * values, read an integer from a MediaFormat and describe a video format as text.
 */
package unnamed;

import android.content.Context;
import android.media.MediaCodecInfo.CodecProfileLevel;
import android.media.MediaFormat;
import android.net.Uri;
import android.os.Looper;

import java.io.File;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Starts and cancels video exports, and offers helpers for header checks and video format
 * descriptions.
 *
 * <p>The transformer must be accessed from the thread of its application looper.
 */
public abstract class VideoTransformer {

    /**
     * Shared by start and cancel. start overwrites both fields without cancelling first, so only
     * startSimple stops a previous export before starting a new one.
     */
    public static Player transformerInstance;
    public static PendingExportReply transformerListener;

    public static final PlaybackState ZERO_POINT = new PlaybackState(0, 0);

    public static void startSimple(Context context, VideoExportRequest request, ResultCallback listener) {
        // cancel runs first, so any earlier export is closed and its pending reply gets
        // "cancelled" before the static fields are replaced.
        cancel();
        // Id 0 selects HdrModes.VALUES[0] as the HDR mode, and an empty effect list is passed on
        // to the export listener.
        start(0, listener, request, context, EffectList.EMPTY);
    }

    /**
     * Converts the request into a Composition and a Player, stores both in the static fields, and
     * starts the export only on the player's playback looper; on any other thread it logs an error
     * and returns with the new player still stored. id indexes HdrModes.VALUES, so a value outside
     * that array throws ArrayIndexOutOfBoundsException.
     */
    public static void start(int id, ResultCallback listener, VideoExportRequest request, Context context, List effects) {
        ClippingConfigurationBuilder clippingBuilder = new ClippingConfigurationBuilder();
        long startMs = request.startMs;
        File out = request.outputFile;
        long startUs = Util.msToUs(startMs);
        Preconditions.checkArgument(startUs >= 0L);
        clippingBuilder.startPositionUs = startUs;
        long endMs = request.endMs;
        long endUs = Util.msToUs(endMs);
        // The end must be non-negative unless it converts to Long.MIN_VALUE, which this check
        // admits as a separate case.
        Preconditions.checkArgument(endUs == Long.MIN_VALUE || endUs >= 0L);
        clippingBuilder.endPositionUs = endUs;
        ClippingConfiguration clipping = new ClippingConfiguration(clippingBuilder);
        List emptyList = Collections.EMPTY_LIST;
        RegularImmutableList emptyImmutableList = RegularImmutableList.EMPTY;
        LiveConfigurationBuilder liveBuilder = new LiveConfigurationBuilder();
        RequestMetadata requestMetadata = RequestMetadata.EMPTY;
        Uri uri = request.uri;
        ClippingConfigurationBuilder clippingCopy = clipping.buildUpon();
        LocalConfiguration localConfiguration =
                new LocalConfiguration(uri, null, null, emptyList, emptyImmutableList, null, -9223372036854775807L);
        ClippingProperties clippingProperties = new ClippingProperties(clippingCopy);
        LiveConfiguration liveConfiguration = new LiveConfiguration(liveBuilder);
        MediaMetadata mediaMetadata = MediaMetadata.EMPTY;
        MediaItem mediaItem = new MediaItem("", clippingProperties, localConfiguration, liveConfiguration,
                mediaMetadata, requestMetadata);

        Presentation presentation = Presentation.createForWidthAndHeight(request.width, request.height, 1);
        VideoExportEffect exportEffect = new VideoExportEffect(request);
        // The clipping effect gets the clip length in microseconds; for example, a start of 2000
        // ms and an end of 5000 ms give 3,000,000.
        List clippingEffects = Lists.listOf(new ClippingVideoEffect(request, (endMs - startMs) * 1000L));
        // Video effects are listed in this order: resize to the requested width and height, the
        // export effect, then the frame effect that wraps the clipping effect.
        List videoEffects = ListUtils.listOf(new Effect[]{presentation, exportEffect, new FrameEffect(clippingEffects)});

        EditedMediaItemBuilder itemBuilder = new EditedMediaItemBuilder();
        itemBuilder.mediaItem = mediaItem;
        itemBuilder.durationUs = Util.msToUs(localConfiguration.imageDurationMs);
        itemBuilder.frameRate = -2147483647;
        // Effects.EMPTY is kept in noEffects and reused later as the composition-level effects;
        // the item's own effects are replaced a few lines below.
        Effects noEffects = itemBuilder.effects = Effects.EMPTY;
        // With IDENTITY as its trackType, this item passes through the later rewrite loop
        // unchanged.
        itemBuilder.trackType = ReplyHandle.IDENTITY;
        itemBuilder.removeAudio = request.removeAudio;
        EffectList noAudioProcessors = EffectList.EMPTY;
        itemBuilder.effects = new Effects(noAudioProcessors, videoEffects);
        EditedMediaItem[] items = {new EditedMediaItem(itemBuilder)};
        SequenceHolder sequenceHolder = new SequenceHolder(items);
        Playlist sequence = new Playlist(sequenceHolder);
        Playlist[] moreSequences = new Playlist[0];
        // With one sequence and an empty extra array, the list always has exactly one entry, so
        // the non-empty check below passes.
        ImmutableListBuilder sequencesBuilder = new ImmutableListBuilder(4);
        sequencesBuilder.add(sequence);
        sequencesBuilder.addArray(moreSequences);
        AbstractCollection sequences = sequencesBuilder.build();
        Composition compositionBuilder = new Composition();
        Preconditions.checkArgumentMessage("The composition must contain at least one EditedMediaItemSequence.",
                !sequences.isEmpty());
        compositionBuilder.sequences = ImmutableLists.copyOf(sequences);
        compositionBuilder.settings = ReplyHandle.DEFAULT;
        compositionBuilder.effects = noEffects;
        compositionBuilder.hdrMode = HdrModes.VALUES[id];
        Composition composition = compositionBuilder.build();

        // Parent directories are created and any existing file at the path is deleted before
        // export; the boolean results of both calls are not checked.
        File dir = out.getParentFile();
        if (dir != null) {
            dir.mkdirs();
        }
        out.delete();

        TransformerBuilder builder = new TransformerBuilder(context);
        // Video is fixed to the normalized H.264 MIME type and audio to the normalized AAC type,
        // and each is checked to be the right kind before use.
        String videoMimeType = MimeTypes.normalize("video/avc");
        Preconditions.checkArgumentFormat(MimeTypes.isVideo(videoMimeType), "Not a video MIME type: %s", videoMimeType);
        builder.videoMimeType = videoMimeType;
        String audioMimeType = MimeTypes.normalize("audio/mp4a-latm");
        Preconditions.checkArgumentFormat(MimeTypes.isAudio(audioMimeType), "Not an audio MIME type: %s", audioMimeType);
        builder.audioMimeType = audioMimeType;
        builder.trackTypes = ImmutableLists.of(0);
        ExportListener exportListener = new ExportListener(id, listener, request, context, effects);
        builder.listeners.add(exportListener);
        TransformationRequest currentRequest = builder.transformationRequest;
        TransformationRequestBuilder requestBuilder;
        // With no prior request, a fresh builder with hdrMode -1 is used; otherwise the existing
        // request is copied, so only the MIME types change.
        if (currentRequest == null) {
            requestBuilder = new TransformationRequestBuilder(0);
            requestBuilder.hdrMode = -1;
        } else {
            requestBuilder = currentRequest.buildUpon();
        }
        String requestedAudioMimeType = builder.audioMimeType;
        if (requestedAudioMimeType != null) {
            requestBuilder.setAudioMimeType(requestedAudioMimeType);
        }
        String requestedVideoMimeType = builder.videoMimeType;
        if (requestedVideoMimeType != null) {
            requestBuilder.setVideoMimeType(requestedVideoMimeType);
        }
        String outputAudioMimeType = (builder.transformationRequest = requestBuilder.build()).audioMimeType;
        MuxerWrapperFactory muxerFactory = builder.muxerFactory;
        // Each requested output MIME type must be among the muxer's supported sample types for its
        // track type; otherwise checkStateFormat fails with that MIME type in the message.
        if (outputAudioMimeType != null) {
            int trackType = MimeTypes.getTrackType(outputAudioMimeType);
            Preconditions.checkStateFormat(
                    muxerFactory.delegate.getSupportedSampleMimeTypes(trackType).contains(outputAudioMimeType),
                    "Unsupported sample MIME type %s", outputAudioMimeType);
        }
        String outputVideoMimeType = builder.transformationRequest.videoMimeType;
        if (outputVideoMimeType != null) {
            int trackType = MimeTypes.getTrackType(outputVideoMimeType);
            Preconditions.checkStateFormat(
                    muxerFactory.delegate.getSupportedSampleMimeTypes(trackType).contains(outputVideoMimeType),
                    "Unsupported sample MIME type %s", outputVideoMimeType);
        }
        MuxerWrapperFactory finalMuxerFactory = builder.muxerFactory;
        Objects.toString(finalMuxerFactory);

        Player z = new Player(builder.context, builder.transformationRequest, builder.trackTypes,
                builder.featureEnabled, builder.timeoutMs, builder.outputMode, builder.listeners,
                builder.defaults, builder.assetLoaderFactory, builder.audioMixerFactory, finalMuxerFactory,
                builder.looper, builder.debugViewProvider, builder.frameProcessorFactory, builder.clock);

        transformerInstance = z;
        // The pending reply wraps the caller's callback, and cancel later finishes it with
        // "cancelled".
        transformerListener = new PendingExportReply(3, listener);

        String a = out.getPath();
        if (Looper.myLooper() == z.playbackLooper) {
            long timeoutMs = z.timeoutMs;
            // A timeout is scheduled only when timeoutMs differs from this sentinel, and the
            // scheduled future is kept on z.timeoutTask.
            if (timeoutMs != -9223372036854775807L) {
                // Schedules the export timeout on the task's executor.
                TimeoutHandler timeoutHandler = new TimeoutHandler(z);
                ScheduledTask timeoutTask = new ScheduledTask(timeoutMs, timeoutHandler);
                z.timeoutTask = timeoutTask;
                timeoutTask.future = ((ScheduledExecutorService) timeoutTask.executor)
                        .schedule(new TimeoutRunnable(6, timeoutHandler), timeoutMs, TimeUnit.MILLISECONDS);
            }
            z.composition = composition;

            // The composition is rebuilt one sequence at a time: items whose trackType is not
            // IDENTITY are rewritten, and each sequence's track types are then resolved.
            ArrayList list = new ArrayList<>();
            UnmodifiableListIterator it = composition.sequences.listIterator(0);
            while (it.hasNext()) {
                Playlist playlist = (Playlist) it.next();
                ArrayList list2 = new ArrayList<>();
                UnmodifiableListIterator it2 = playlist.items.listIterator(0);
                while (it2.hasNext()) {
                    EditedMediaItem item = (EditedMediaItem) it2.next();
                    ReplyHandle replyHandle = item.trackType;
                    // Items with the IDENTITY handle, such as the single item built above, are
                    // copied over as they are.
                    if (replyHandle == ReplyHandle.IDENTITY) {
                        list2.add(item);
                        continue;
                    }
                    // Moves the item's speed change into an audio processor and a video effect.
                    TrackTypeFilter trackTypeFilter = new TrackTypeFilter(replyHandle);
                    TimestampMapper timestampMapper = new TimestampMapper(15, trackTypeFilter);
                    TimestampAdjustment timestampAdjustment = new TimestampAdjustment(timestampMapper, replyHandle);
                    EditedMediaItemBuilder itemCopy = item.buildUpon();
                    // The filter must report the same handle it was given, otherwise checkArgument
                    // throws.
                    Preconditions.checkArgument(trackTypeFilter.trackType == replyHandle);
                    itemCopy.flattened = true;
                    // The new filter and timestamp adjustment are placed ahead of the item's
                    // existing audio processors and video effects.
                    ImmutableListBuilder audioBuilder = new ImmutableListBuilder(4);
                    audioBuilder.add(trackTypeFilter);
                    audioBuilder.addIterable(itemCopy.effects.audioProcessors);
                    RegularImmutableList audioProcessors = audioBuilder.build();
                    ImmutableListBuilder videoBuilder = new ImmutableListBuilder(4);
                    videoBuilder.add(timestampAdjustment);
                    videoBuilder.addIterable(itemCopy.effects.videoEffects);
                    RegularImmutableList newVideoEffects = videoBuilder.build();
                    itemCopy.effects = new Effects(audioProcessors, newVideoEffects);
                    list2.add(new EditedMediaItem(itemCopy));
                }
                // Every sequence must still hold at least one item after rewriting.
                Preconditions.checkArgument(!list2.isEmpty());
                TrackTypeSet trackTypes = playlist.trackTypes;
                Integer autoTrackType = -2;
                Playlist newPlaylist;
                // When the track types contain autoTrackType (-2), the set is recomputed.
                // audioTrackType (1) is added if the playlist has audio and removed otherwise,
                // then videoTrackType (2) likewise for video, and -2 must still be present before
                // each step.
                if (trackTypes.contains(autoTrackType)) {
                    SequenceHolder holder = new SequenceHolder(list2);
                    // audio track processing.
                    boolean hasAudio = playlist.hasAudio;
                    Integer audioTrackType = 1;
                    Preconditions.checkState(((TrackTypeSet) holder.trackTypes).contains(autoTrackType));
                    if (hasAudio) {
                        TrackTypeSetBuilder setBuilder = new TrackTypeSetBuilder(4);
                        setBuilder.addAll((TrackTypeSet) holder.trackTypes);
                        setBuilder.add(audioTrackType);
                        holder.trackTypes = setBuilder.build();
                    } else {
                        TrackTypeSet current = (TrackTypeSet) holder.trackTypes;
                        SingletonSet removed = new SingletonSet(audioTrackType);
                        Preconditions.checkNotNullNamed("set1", current);
                        holder.trackTypes = TrackTypeSet.copyOf(new SetView(current, removed, 1));
                    }
                    // video track processing.
                    boolean hasVideo = playlist.hasVideo;
                    Integer videoTrackType = 2;
                    Preconditions.checkState(((TrackTypeSet) holder.trackTypes).contains(autoTrackType));
                    if (hasVideo) {
                        TrackTypeSetBuilder setBuilder = new TrackTypeSetBuilder(4);
                        setBuilder.addAll((TrackTypeSet) holder.trackTypes);
                        setBuilder.add(videoTrackType);
                        holder.trackTypes = setBuilder.build();
                    } else {
                        TrackTypeSet current = (TrackTypeSet) holder.trackTypes;
                        SingletonSet removed = new SingletonSet(videoTrackType);
                        Preconditions.checkNotNullNamed("set1", current);
                        holder.trackTypes = TrackTypeSet.copyOf(new SetView(current, removed, 1));
                    }
                    newPlaylist = new Playlist(holder);
                } else {
                    // Otherwise the original track types are kept, and the rewritten items go into
                    // the holder's item builder.
                    SequenceHolder holder = new SequenceHolder(trackTypes);
                    ((ImmutableListBuilder) holder.itemsBuilder).addIterable(list2);
                    newPlaylist = new Playlist(holder);
                }
                list.add(newPlaylist);
            }
            Composition l5 = composition.buildUpon();
            l5.setSequences(list);
            // The original composition stays in z.composition, while the rewritten one goes to
            // z.modifiedComposition, which is the one handed to startExport.
            z.modifiedComposition = l5.build();

            z.outputPath = a;
            // The pipeline starts before startExport, which writes to the output path through a
            // new MuxerWrapper sharing the player's input handler and status.
            z.pipeline.start();

            z.startExport(
                    z.modifiedComposition,
                    new MuxerWrapper(z.outputPath, z.inputHandler, z.status, 0, null), z.status, 0L);
        } else {
            Check.logError("Transformer is accessed on the wrong thread.");
        }
    }

    /**
     * Cancels an ongoing export and reports "cancelled" to the pending listener.
     *
     * <p>Transformer must be accessed from the application thread.
     */
    public static void cancel() {
        // The session is closed first, and progress is read and reported in the finally block even
        // if close throws. A throwing close still skips cleanUp and leaves the static fields set.
        Player z = transformerInstance;
        if (z != null) {
            // On the wrong thread this returns right after logging, leaving both static fields and
            // the pending reply untouched.
            if (Looper.myLooper() != z.playbackLooper) {
                Check.logError("Transformer is accessed on the wrong thread.");
                return;
            }
            ExportSession session = z.session;
            if (session == null) {
                z.cleanUp();
            } else {
                int unknownProgress = -1;
                try {
                    session.close();
                } finally {
                    PlaybackState progressHolder = new PlaybackState(0, 0);
                    int progressState = z.getProgress(progressHolder);
                    z.session = null;
                    if (z.hasProgressListener()) {
                        // Progress is reported only when getProgress returns 2; any other state
                        // reports -1, so a state of 0 gives -1 whatever the holder contains.
                        int progress = progressState == 2 ? progressHolder.progress : unknownProgress;
                        ProgressReporter reporter = z.progressReporter;
                        reporter.report(progress);
                    }
                }
                z.cleanUp();
            }
        }
        // The static slots are cleared even when no player was stored, and any pending reply is
        // finished with a null result and "cancelled".
        transformerInstance = null;
        PendingExportReply task = transformerListener;
        if (task != null) {
            task.finish(null, "cancelled");
        }
        transformerListener = null;
    }

    /**
     * name.getClass() throws NullPointerException for a null name. A name must be non-empty and
     * use only characters 33 through 126, so spaces, control and non-ASCII characters fail, and
     * the error shows the character as at least two hex digits; a space, for example, appears as
     * 0x20.
     */
    public static final void checkHeaderName(String name) {
        name.getClass();
        int length = name.length();
        if (length <= 0) {
            Check.fail("name is empty");
        } else {
            for (int index = 0; index < length; index++) {
                char charAt = name.charAt(index);
                if (33 > charAt || charAt >= 127) {
                    RadixCheck.checkRadix(16);
                    String hex = Integer.toString(charAt, 16);
                    throw new IllegalArgumentException("Unexpected char 0x" +
                            (hex.length() < 2 ? "0".concat(hex) : hex) + " at " + index + " in header name: " + name);
                }
            }
        }
    }

    /**
     * Values may contain tab and characters 32 through 126, and an empty value passes. Anything
     * else throws with its hex code and index, and the value is left out of the message when
     * HeaderRules.isExempt accepts the header name.
     */
    public static final void checkHeaderValue(String value, String headerName) {
        value.getClass();
        headerName.getClass();
        int length = value.length();
        for (int index = 0; index < length; index++) {
            char charAt = value.charAt(index);
            if (charAt != '\t' && (' ' > charAt || charAt >= 127)) {
                RadixCheck.checkRadix(16);
                String hex = Integer.toString(charAt, 16);
                throw new IllegalArgumentException(
                        "Unexpected char 0x" + (hex.length() < 2 ? "0".concat(hex) : hex) +
                                " at " + index + " in " + headerName + " value" +
                                (HeaderRules.isExempt(headerName) ? "" : (": "+value)));
            }
        }
    }

    /**
     * Returns null when the key is absent. A value stored as a float makes getInteger throw
     * ClassCastException; it is then read as a float and truncated, so 29.97 becomes 29.
     */
    public static Integer getOptionalInteger(MediaFormat mediaFormat, String key) {
        if (mediaFormat.containsKey(key)) {
            try {
                return mediaFormat.getInteger(key);
            } catch (ClassCastException e) {
                return Integer.valueOf((int) mediaFormat.getFloat(key));
            }
        } else {
            return null;
        }
    }

    /** Adds `name: value` to this. */
    public static final void addHeaderLenient(HeaderBuilder builder,
                                        String name, String value) {
        // Both getClass calls throw NullPointerException on null before anything is added, so a
        // failed call leaves the list unchanged.
        name.getClass();
        value.getClass();
        HeaderBuilder headerBuilder = builder;
        // Name and value go into one flat list in turn, the value trimmed; nothing here checks
        // them against checkHeaderName or checkHeaderValue.
        headerBuilder.namesAndValues.add(name);
        headerBuilder.namesAndValues.add(StringUtils.trim(value).toString());
    }

    /**
     * Joins, with spaces, the codec name, an optional 10-bit tag, an HDR label, the resolution, an
     * optional frame rate and an optional rotation, dropping null parts; for example, HEVC Main 10
     * with HLG starts with HEVC, 10-bit and HLG before the resolution.
     */
    public static String describeVideoFormat(String mimeType, Integer profile, Integer colorTransfer,
            Integer colorStandard, int width, int height, Integer frameRate, int rotationDegrees) {
        String codec;
        switch (mimeType) {
            case "video/dolby-vision":
                codec = "Dolby Vision";
                break;
            case "video/av01":
                codec = "AV1";
                break;
            case "video/hevc":
                codec = "HEVC";
                break;
            case "video/avc":
                codec = "H.264";
                break;
            case "video/x-vnd.on2.vp9":
                codec = "VP9";
                break;
            default:
                codec = StringUtils.removePrefix(mimeType, "video/");
                break;
        }

        String tenBit = null;
        // The 10-bit label is added only for HEVC with a Main 10 profile.
        if (mimeType.equals("video/hevc")
                && CollectionUtils.contains(ListUtils.listOf(new Integer[]{CodecProfileLevel.HEVCProfileMain10,
                        CodecProfileLevel.HEVCProfileMain10HDR10, CodecProfileLevel.HEVCProfileMain10HDR10Plus}), profile)) {
            tenBit = "10-bit";
        }

        String hdr;
        // Transfer is checked before standard, so HLG or PQ win even when the standard is BT.2020.
        if (colorTransfer != null && colorTransfer.intValue() == MediaFormat.COLOR_TRANSFER_HLG) {
            hdr = "HLG";
        } else if (colorTransfer != null && colorTransfer.intValue() == MediaFormat.COLOR_TRANSFER_ST2084) {
            hdr = "HDR10 (PQ)";
        } else if (colorStandard != null && colorStandard.intValue() == MediaFormat.COLOR_STANDARD_BT2020) {
            hdr = "BT.2020";
        } else {
            hdr = "SDR";
        }

        // Width and height are joined with the multiplication sign U+00D7, giving 1920×1080 for a
        // 1920 by 1080 frame.
        String resolution = width + "\u00d7" + height;

        String frameRateText = null;
        if (frameRate != null) {
            frameRateText = frameRate.intValue() + " fps";
        }

        String rotation = null;
        // A rotation of 0 adds nothing, while any other value, negative ones included, adds a
        // rotation part.
        if (rotationDegrees != 0) {
            rotation = ProtoUtils.wrapNumber(rotationDegrees, "rotated ", "\u00b0");
        }

        String joined = CollectionUtils.joinToString(
                ListUtils.nonNullList(new String[]{codec, tenBit, hdr, resolution, frameRateText, rotation}),
                " ", null, null, null, 62);
        // Puts a comma before the resolution.
        return StringReplacer.replace(joined, ProtoUtils.wrapNumber(width, " ", "\u00d7"),
                ", " + width + "\u00d7");
    }

}
