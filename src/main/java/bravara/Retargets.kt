package bravara

typealias TrialCard = Trial
