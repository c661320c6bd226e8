// Stand-in for androidx.emoji's EmojiCompat: no emoji font is loaded; init reports onInitialized to the config's callbacks and process returns the text unchanged.
package androidx.emoji.text

class EmojiCompat private constructor(config: Config) {

    init {
        config.initCallbacks.forEach { it.onInitialized() }
    }

    fun process(charSequence: CharSequence): CharSequence = charSequence

    abstract class Config protected constructor() {
        internal val initCallbacks = mutableListOf<InitCallback>()

        /** No effect: no emoji is replaced. */
        @Suppress("UNUSED_PARAMETER")
        fun setReplaceAll(replaceAll: Boolean): Config = this

        fun registerInitCallback(initCallback: InitCallback): Config = apply { initCallbacks.add(initCallback) }
    }

    abstract class InitCallback {
        open fun onInitialized() = Unit

        open fun onFailed(throwable: Throwable?) = Unit
    }

    companion object {
        @Volatile
        private var instance: EmojiCompat? = null

        /** Only the first call initializes; later calls return the same instance. */
        @JvmStatic
        fun init(config: Config): EmojiCompat = synchronized(this) {
            instance ?: EmojiCompat(config).also { instance = it }
        }

        @JvmStatic
        fun get(): EmojiCompat = checkNotNull(instance) { "EmojiCompat is not initialized. Please call EmojiCompat.init() first" }
    }
}
