/*
 * Stand-in for skin-support's SkinCompatSupportable (skin.support.widget): the interface a view
 * implements to re-read its skinned resources when the skin changes.
 */
package skin.support.widget;

public interface SkinCompatSupportable {
    void applySkin();
}
