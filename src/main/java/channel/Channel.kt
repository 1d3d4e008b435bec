package channel

/**
 * A party on the in-app bus (activities, fragments, views, actions); the bus calls its
 * [BusMethod] methods by name.
 */
interface Channel
