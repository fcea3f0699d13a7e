// Stand-in for the Facebook SDK's sharing helper, which cannot be had here: it opens the page in
// a browser.
package Facebook;

import android.content.Intent;
import android.net.Uri;

import com.wellelia.pixelengine.ObjectRegistry;

public class FBShare
{
	public static void gotoFacbookPage(String pageID)
	{
		ObjectRegistry.context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/" + pageID)));
	}
}
