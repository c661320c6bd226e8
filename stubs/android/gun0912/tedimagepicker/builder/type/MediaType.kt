// Stand-in for TedImagePicker's MediaType: the kind of media to pick.
package gun0912.tedimagepicker.builder.type

enum class MediaType { IMAGE }
