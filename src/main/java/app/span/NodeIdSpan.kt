/*
 * Plain holder of three mutable identifiers: appid, pageId and nodeId.
 */
package app.span

class NodeIdSpan(
  var appid: String, var pageId: String, var nodeId: String
) {
  companion object {}
}
