/*
 * Contract for a view that can pin as a sticky header inside a UniStickyProxyView container. It
 * exposes the pinned view, attach and pinned flags, its StickySection, X and Y translation and a
 * top offset, and it keeps references to two other headers as push-up links.
 */
package app.sticky;

import android.view.View;

import io.dcloud.uniapp.ui.view.sticky.UniStickyProxyView;

public interface StickyHeader {

    View getStickyView();

    boolean isAttachSticky();

    void setAttachSticky(boolean attachSticky);

    StickyHeader getPushUpStickyHeader();

    void setPushUpStickyHeader(StickyHeader pushUpStickyHeader);

    StickyHeader getExpectPushUpStickyHeader();
    void setExpectPushUpStickyHeader(StickyHeader pushUpStickyHeader);

    UniStickyProxyView getParentContainer();
    void setParentContainer(UniStickyProxyView stickyProxyView);

    StickySection getStickySection();
    void setStickySection(StickySection section);

    boolean isStickyPinned();

    float getStickyTranslationY();
    void setStickyTranslationY(float stickyTranslationY);

    float getStickyTranslationX();
    void setStickyTranslationX(float stickyTranslationY);

    int getStickyTop();
    void setStickyTop(int stickyTop);

    void setTranslation(boolean translation);
    boolean isTranslation();
}
