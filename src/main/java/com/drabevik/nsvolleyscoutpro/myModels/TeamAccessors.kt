package com.drabevik.nsvolleyscoutpro.myModels

/** Team's fields under the getter names the Kotlin screens call. */
fun Team.getNomeSquadra(): String = nomeSquadra

/**
 * An empty championship shows the championship prompt in EditTeam.
 */
fun Team.getCategoriaSquadra(): String = categoriaSquadra

/**
 * The season year that EditTeam's season picker shows and widens its range to hold.
 */
fun Team.getAnnoStagione(): Int = annoStagione
