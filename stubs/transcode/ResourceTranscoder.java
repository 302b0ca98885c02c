// Stand-in (declarations only) for a Glide internal class, used by unreachable code.
package transcode;

public interface ResourceTranscoder {
    engine.Resource transcode(engine.Resource resource, options.Options options);
}
