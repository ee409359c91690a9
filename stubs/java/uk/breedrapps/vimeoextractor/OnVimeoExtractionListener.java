// Stands in for the Vimeo extractor's OnVimeoExtractionListener (uk.breedrapps.vimeoextractor, not served).
package uk.breedrapps.vimeoextractor;

public interface OnVimeoExtractionListener {
    void onSuccess(VimeoVideo video);

    void onFailure(Throwable throwable);
}
