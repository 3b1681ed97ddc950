package boost

/** Marks the screen that hosts the boost sheet; the sheet's purchase handler starts its timer. */
interface BoostCallback
