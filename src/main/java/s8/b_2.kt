package s8

typealias b_2 = com.selvoro.horizonclient.model.InternalEvent
