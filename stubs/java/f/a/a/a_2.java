// Stands in for the Vimeo extractor's OnVimeoExtractionListener (uk.breedrapps.vimeoextractor, not served).
package f.a.a;

public interface a_2 {
    /** onSuccess */
    void a(f_2 video);

    /** onFailure */
    void a(Throwable throwable);
}
