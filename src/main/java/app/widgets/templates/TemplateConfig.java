/*
 * Holds three read-only string sets built once in the static initializer with SetsKt.setOf. The
 * basic templates set has four names. The extended set adds imageCarousel and imageBannerText to
 * those four, and the device set has one entry.
 */
package app.widgets.templates;

import java.util.Set;

import kotlin.collections.SetsKt;

public abstract class TemplateConfig {
    private static final Set basicTemplates;
    private static final Set extendedTemplates;

    private static final Set<String> vivoDevices;

    static {
        Set basic = SetsKt.setOf(new String[]{"stylizedBasic", "imageBanner", "timer", "timerWithProgressbar"});
        basicTemplates = basic;
        Set extended = SetsKt.setOf(new String[]{"stylizedBasic", "imageCarousel", "imageBanner", "imageBannerText", "timer", "timerWithProgressbar"});
        extendedTemplates = extended;
        // Set.contains uses String.equals, so a device name must match this upper-case entry
        // exactly to be found.
        vivoDevices = SetsKt.setOf("VIVO");
    }

    public static final Set getVivoDevices() {
        return vivoDevices;
    }

    public static final Set getBasicTemplates() {
        return basicTemplates;
    }

    public static final Set getExtendedTemplates() {
        return extendedTemplates;
    }
}
