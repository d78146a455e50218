package logging

typealias HorizonLogger = Logger2
