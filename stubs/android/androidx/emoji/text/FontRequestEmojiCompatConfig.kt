// Stand-in for androidx.emoji's FontRequestEmojiCompatConfig: the font request is not sent (see EmojiCompat).
package androidx.emoji.text

import android.content.Context
import androidx.core.provider.FontRequest

@Suppress("UNUSED_PARAMETER")
class FontRequestEmojiCompatConfig(context: Context, request: FontRequest) : EmojiCompat.Config()
