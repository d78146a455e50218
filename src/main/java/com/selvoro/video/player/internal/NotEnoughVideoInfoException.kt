/*
 * An exception with a fixed message that takes no arguments. It states that there is too little
 * data to build a VideoInfo.
 */
package com.selvoro.video.player.internal

class NotEnoughVideoInfoException : Exception("Not enough information to create VideoInfo")
