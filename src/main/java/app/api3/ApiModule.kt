/*
 * Exposes one shared Provider whose provideApi asks the given Retrofit instance to build a
 * DepartmentApi implementation.
 */
package app.api3

import app.payrate2.DepartmentApi
import i7.Retrofit

interface ApiModule
{

	class Provider private constructor()
	{

		fun provideApi(retrofit: Retrofit): DepartmentApi = retrofit.create(DepartmentApi::class.java)

		companion object
		{

			val instance: Provider = Provider()

		}

	}

	companion object
	{

		val provider = Provider.instance

	}

}
