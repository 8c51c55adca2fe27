package unnamed

/**
 * Base of the app's response models.
 */
open class BaseModel
