/*
 * Declares a file-private singleton object with no members.
 */
package holder

private object Sentinel
