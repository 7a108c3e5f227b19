package app.database

/** Base of the providers that hand out the app's single Room database. */
abstract class DatabaseProviderBase
