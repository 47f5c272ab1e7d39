/*
 * Extension flags that report whether each of two binding text fields holds non-blank text.
 */
package app.dorvano

internal val AddDorvaNoFragment.hasFirstFieldText: Boolean
    get() = !binding.textView.text.isNullOrBlank()

internal val AddDorvaNoFragment.hasSecondFieldText: Boolean
    get() = !binding.editText.text.isNullOrBlank()
