/*
 * Bundles the tooltip's arrow images, a top and a bottom variant for each of the day and night
 * themes, together with its stylesheet built from the shared theme CSS and its own. GenericTooltip
 * reads all of them through INSTANCE, using the top images when it opens below its target and the
 * bottom ones when it opens above.
 */
package com.landetia.wx.webcomp.widgets.tooltip;

import com.google.gwt.core.client.GWT;
import com.google.gwt.resources.client.ClientBundle;
import com.google.gwt.resources.client.ImageResource;
import com.landetia.wx.theme.common.ThemedResources;

public interface GenericTooltipResources extends ThemedResources {

	public static final GenericTooltipResources INSTANCE = GWT
			.create(GenericTooltipResources.class);

	@ClientBundle.Source( "tooltip-top.png" )
    ImageResource tooltipTop();

    @ClientBundle.Source( "tooltip-bottom.png" )
    ImageResource tooltipBottom();
    
    @ClientBundle.Source( "tooltip-top-night.png" )
    ImageResource tooltipTopNight();

    @ClientBundle.Source( "tooltip-bottom-night.png" )
    ImageResource tooltipBottomNight();
    
    @ClientBundle.Source({ "com/landetia/wx/theme/common/ThemeBasedCss.css",
            "GenericTooltip.css" })
    GenericTooltipCss css();
}
