// Stand-in for the maker's uama.hangzhou.image library, written from the app's callers.
package uama.hangzhou.image.album.engine.impl;

/**
 * The picker's thumbnail loader (Glide in the library).
 */
public class GlideEngine {
}
