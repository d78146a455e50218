package app.ralvabex

/**
 * A node of the hash trie, which the buffer helpers in TrieNode.kt place among a node's entries.
 */
internal class TrieNode<K, V>
