/*
 * Another name for Logger: any Logger is a HorizonLogger.
 */
package logging

typealias HorizonLogger = Logger
