package app.json

/** Marks a JSON path slot that holds no key yet; left out of the printed path. */
object JsonMissingValue
