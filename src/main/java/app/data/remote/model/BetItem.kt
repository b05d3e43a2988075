package app.data.remote.model

/** A bet row of the board's lists; the row click lambdas only hand it on. */
class BetItem
